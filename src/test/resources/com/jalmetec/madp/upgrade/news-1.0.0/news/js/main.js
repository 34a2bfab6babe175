var news = [{title: "平台公告", date: "2026-12-01"}, {title: "服务升级说明", date: "2026-12-05"}];
function render() {
  var list = document.getElementById("list");
  news.forEach(function (item) { var li = document.createElement("li"); li.textContent = item.date + " " + item.title; list.appendChild(li); });
}
window.onload = render;
